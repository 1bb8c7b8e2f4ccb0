/*
 * Holds one dated set of lab indicator readings as raw strings and turns them into display text
 * through computed getters. Each display getter shows "--" for an empty reading, otherwise the
 * reading followed by a unit. Some units are fixed in the getter; others come from nullable code
 * fields that the unit getters map to unit text. Every getter is recomputed on each access from
 * the constructor values, so no state is shared.
 */
package com.caldenex.medical.entity.home

data class QueryIndicatorItem(
    val createDate: String,
    val createDateStr: String,
    val antithyroidOxide: String,
    val antithyroidProtein: String,
    val creatineIsozyme: String,
    val creatineKinase: String,
    val hbd: String,
    val internationalRatio: String,
    val ldh: String,
    val plasmaActivation: String,
    val plasmaActivity: String,
    val plasmaDimer: String,
    val plasmaFibre: String,
    val plasmaThree: String,
    val plasmaThrombin: String,
    val proBnp: String,
    val serumT3: String,
    val serumT4: String,
    val serumThyroxine: String,
    val serumTriiodide: String,
    val serumTsh: String,
    val thrombinDetermine: String,
    val proBnpUnit: String? = null,//PRO_BNP_UNIT 1 pg/ml  2 ng/L
    val plasmaFibreUnit: String? = null,//PLASMA_FIBRE_UNIT 1 g/L  2 mg/dl
    val plasmaDimerUnit: String? = null,//PLASMA_DIMER_UNIT 1 μg/ml  2 ng/ml  3 mg/L
    val serumThyroxineUnit: String? = null,//SERUM_THYROXINE_UNIT 1 nmol/L 2 ng/ml
    val serumTriiodideUnit: String? = null,//SERUM_TRIIODIDE_UNIT 1 nmol/L 2 ng/ml
    val serumTshUnit: String? = null//SERUM_TSH_UNIT 1 mU/L  2 μIU/ml  3 mIU/L
) {
    /**
     * Keeps only the first ten characters of createDate; an empty createDate gives an empty string
     * rather than "--".
     */
    val createDateFormat: String get() = if (createDate.isEmpty()) "" else createDate.substring(0, 10)
    /**
     * Empty input means no reading, so the "--" placeholder replaces it; otherwise the fixed unit
     * is appended with no space, e.g. "12.5" gives "12.5IU/ml".
     */
    val antithyroidOxideStr: String get() = if (antithyroidOxide.isEmpty()) "--" else "${antithyroidOxide}IU/ml"
    val antithyroidProteinStr: String get() = if (antithyroidProtein.isEmpty()) "--" else "${antithyroidProtein}IU/ml"
    val creatineIsozymeStr: String get() = if (creatineIsozyme.isEmpty()) "--" else "${creatineIsozyme}U/L"
    val creatineKinaseStr: String get() = if (creatineKinase.isEmpty()) "--" else "${creatineKinase}U/L"
    val hbdStr: String get() = if (hbd.isEmpty()) "--" else "${hbd}U/L"
    /**
     * This ratio has no unit, so a non-empty value is shown unchanged.
     */
    val internationalRatioStr: String get() = if (internationalRatio.isEmpty()) "--" else internationalRatio
    val ldhStr: String get() = if (ldh.isEmpty()) "--" else "${ldh}U/L"
    val plasmaActivationStr: String get() = if (plasmaActivation.isEmpty()) "--" else "${plasmaActivation}s"
    val plasmaActivityStr: String get() = if (plasmaActivity.isEmpty()) "--" else "${plasmaActivity}%"
    /**
     * The unit comes from plasmaDimerUnit through plasmaDimerUnitStr, e.g. "0.5" with code "3"
     * gives "0.5mg/L"; a null or unknown code leaves the bare number.
     */
    val plasmaDimerStr: String get() = if (plasmaDimer.isEmpty()) "--" else plasmaDimer + plasmaDimerUnitStr
    val plasmaFibreStr: String get() = if (plasmaFibre.isEmpty()) "--" else plasmaFibre + plasmaFibreUnitStr
    val plasmaThreeStr: String get() = if (plasmaThree.isEmpty()) "--" else "${plasmaThree}%"
    val plasmaThrombinStr: String get() = if (plasmaThrombin.isEmpty()) "--" else "${plasmaThrombin}s"
    /**
     * No unit is appended here, although proBnpUnitStr maps the proBnpUnit code.
     */
    val proBnpStr: String get() = if (proBnp.isEmpty()) "--" else proBnp
    val serumT3Str: String get() = if (serumT3.isEmpty()) "--" else "${serumT3}pmol/L"
    val serumT4Str: String get() = if (serumT4.isEmpty()) "--" else "${serumT4}pmol/L"
    val serumThyroxineStr: String get() = if (serumThyroxine.isEmpty()) "--" else serumThyroxine + serumThyroxineUnitStr
    val serumTriiodideStr: String get() = if (serumTriiodide.isEmpty()) "--" else serumTriiodide + serumTriiodideUnitStr
    val serumTshStr: String get() = if (serumTsh.isEmpty()) "--" else serumTsh + serumTshUnitStr
    /**
     * The 's' char template appends a plain "s", e.g. "16" gives "16s".
     */
    val thrombinDetermineStr: String get() = if (thrombinDetermine.isEmpty()) "--" else "$thrombinDetermine${'s'}"

    /**
     * Unit codes are compared as the strings "1" and "2"; null or any other value maps to an empty
     * suffix.
     */
    val proBnpUnitStr: String
        get() = when (proBnpUnit) {
            "1" -> "pg/ml"
            "2" -> "ng/L"
            else -> ""
        }
    private val plasmaFibreUnitStr: String
        get() = when (plasmaFibreUnit) {
            "1" -> "g/L"
            "2" -> "mg/dl"
            else -> ""
        }
    /**
     * This map and the other private unit getters below feed only the matching display getters
     * above. Here "1", "2" and "3" select a unit; null or any other code gives "".
     */
    private val plasmaDimerUnitStr: String
        get() = when (plasmaDimerUnit) {
            "1" -> "μg/ml"
            "2" -> "ng/ml"
            "3" -> "mg/L"
            else -> ""
        }
    private val serumThyroxineUnitStr: String
        get() = when (serumThyroxineUnit) {
            "1" -> "nmol/L"
            "2" -> "ng/ml"
            else -> ""
        }
    private val serumTriiodideUnitStr: String
        get() = when (serumTriiodideUnit) {
            "1" -> "nmol/L"
            "2" -> "ng/ml"
            else -> ""
        }
    private val serumTshUnitStr: String
        get() = when (serumTshUnit) {
            "1" -> "mU/L"
            "2" -> "μIU/ml"
            "3" -> "mIU/L"
            else -> ""
        }
}
