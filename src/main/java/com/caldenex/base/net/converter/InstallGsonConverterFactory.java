/*
 * Plugs one Gson into Retrofit in both directions. Every response type goes to
 * GsonResponseBodyConverter, with no filtering by type or annotation. Every request type gets a
 * RequestConverter built from Gson's adapter for that type, which writes the value into an
 * in-memory buffer and wraps the bytes as a UTF-8 JSON body.
 */
package com.caldenex.base.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converters for the back end: request bodies go out as JSON, replies are read through
 * GsonResponseBodyConverter (the status/msg/data envelope).
 */
public final class InstallGsonConverterFactory extends Converter.Factory {
    /**
     * Every request body carries this content type.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private final Gson gson;

    private InstallGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static InstallGsonConverterFactory create() {
        // This uses a default Gson with no custom adapters or naming policy.
        return create(new Gson());
    }

    public static InstallGsonConverterFactory create(Gson gson) {
        // A null Gson is rejected at creation, so no converter later fails on one.
        if (gson == null) throw new NullPointerException("gson == null");
        return new InstallGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // This claims every type, so response factories added after this one are never consulted.
        return new GsonResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is looked up once, when the converter is created, and reused for every value
        // it converts.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestConverter<>(gson, adapter);
    }

    private static final class RequestConverter<T> implements Converter<T, RequestBody> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        @SuppressWarnings("unchecked")
        RequestConverter(Gson gson, TypeAdapter<?> adapter) {
            this.gson = gson;
            // The cast holds because the adapter comes from the TypeToken of the same type that
            // Retrofit converts.
            this.adapter = (TypeAdapter<T>) adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            // The writer uses UTF-8 to match the charset declared in MEDIA_TYPE.
            Writer writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes the writer's buffered characters into the buffer. Reading before
            // this could miss the end of the JSON.
            jsonWriter.close();
            // The bytes are copied out as an immutable ByteString, so the body can be written more
            // than once.
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }
}
