#!/usr/bin/env bash
# Build step run by pom.xml (generate-sources): unpacks the AARs, fixes their resources for
# Debian's aapt (v1), links the app's resources with them into target/app.ap_ and writes R, copies
# the sources that are in the build (src/main/java less build/excluded.txt, plus stubs/lib) to
# target/src-main, and writes Robolectric's test_config.properties and BuildConfig.
set -euo pipefail
base="$1"
t="$base/target"; aars="$t/aars"; ex="$t/aar-x"; gen="$t/generated-sources/r"; src="$t/src-main"
mkdir -p "$ex" "$gen" "$t/classes" "$t/test-classes/com/android/tools"

pkgs=()
resdirs=()
for a in "$aars"/*.aar; do
  n=$(basename "$a" .aar); d="$ex/$n"
  if [ ! -f "$d/.done" ] || [ "$a" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$a")
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g'
      find "$d/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
    if [ -f "$d/classes.jar" ]; then (cd "$t/classes" && jar xf "$d/classes.jar"); fi
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$t/classes" && jar xf "$j"); done
    # Kotlin finds top-level functions (androidContext, viewModelScope, ...) through the
    # META-INF/*.kotlin_module files, so only those stay.
    find "$t/classes/META-INF" -type f ! -name '*.kotlin_module' -delete 2>/dev/null || true
    touch "$d/.done"
  fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then resdirs+=(-S "$d/res"); fi
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
pkgs+=(com.caldenex.base com.caldenex.imlibrary pellatro.meltavio.com.pellatro)
extra=$(IFS=:; echo "${pkgs[*]}")

# assets: src/main/assets plus, as pdfjs/, the pdf.js viewer of Debian's libjs-pdf (PDFViewActivity's page)
as="$t/assets"; rm -rf "$as"; mkdir -p "$as"
if [ -d "$base/src/main/assets" ]; then cp -r "$base/src/main/assets/." "$as/"; fi
pdfjs=/usr/share/javascript/pdf
if [ -f "$pdfjs/web/viewer.html" ]; then
  mkdir -p "$as/pdfjs/web" "$as/pdfjs/build"
  for f in viewer.html viewer.js viewer.css images locale cmaps standard_fonts; do cp -rL "$pdfjs/web/$f" "$as/pdfjs/web/"; done
  cp "$pdfjs/build/pdf.js" "$pdfjs/build/pdf.worker.js" "$as/pdfjs/build/"
fi

rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${resdirs[@]}" \
  -A "$as" \
  -J "$gen" --extra-packages "$extra" -F "$t/app.ap_"

# BuildConfig: BASE_URL is the back end's address; the system property caldenex.server points it at the stand-in
mkdir -p "$gen/com/caldenex/medical"
cat > "$gen/com/caldenex/medical/BuildConfig.java" <<JAVA
package com.caldenex.medical;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.caldenex.medical";
    public static final String VERSION_NAME = "1.0.0";
    public static final int VERSION_CODE = 1;
    /** The back end; the system property caldenex.server points it (and the other hosts) at another server. */
    public static final String BASE_URL = System.getProperty("caldenex.server", "https://api.example/emr/m/");

    /**
     * One of the app's fixed addresses (or a URL under one) as it is to be called: unchanged
     * without the setting; with it, the host's prefix on the same server as BASE_URL.
     */
    public static String url(String url) {
        if (BASE_URL.equals("https://api.example/emr/m/") || !BASE_URL.endsWith("/emr/m/")) return url;
        String root = BASE_URL.substring(0, BASE_URL.length() - "emr/m/".length());
        String[][] hosts = {
            {"https://api.example/emr/m/", BASE_URL},
            {"https://auth.example/m/", root + "m/"},
            {"https://upload.example/", root + "upload/"},
            {"https://files.clinic.example/", root + "files/"},
            {"https://files.example/", root + "files/"},
            {"https://fs.example/", root + "files/"},
            {"https://fs.download.example/", root + "apk/"},
            {"https://appecharts.example/appecharts/", root + "appecharts/"},
        };
        for (String[] host : hosts) {
            if (url.startsWith(host[0])) return host[1] + url.substring(host[0].length());
        }
        return url;
    }
}
JAVA

# sources in the build
rm -rf "$src"; mkdir -p "$src"
(cd "$base/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) > "$t/all-sources.txt"
grep -v -e '^#' -e '^[[:space:]]*$' "$base/build/excluded.txt" | sort > "$t/excluded-sorted.txt" || true
comm -23 "$t/all-sources.txt" "$t/excluded-sorted.txt" > "$t/included.txt"
(cd "$base/src/main/java" && tar cf - -T "$t/included.txt") | (cd "$src" && tar xf -)
if [ -d "$base/stubs/lib" ]; then cp -r "$base/stubs/lib/." "$src/"; fi

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.caldenex.medical
PROPS
