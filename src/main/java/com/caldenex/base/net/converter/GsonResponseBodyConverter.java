/*
 * Converts a Retrofit response body into the requested type after first reading it as a Result
 * envelope. Statuses other than 200 and 403 become an ApiErrorException carrying the message, or
 * an empty message if it is null. A 200 whose data is null also throws.
 */
package com.caldenex.base.net.converter;

import com.google.gson.Gson;
import com.caldenex.base.net.Result;
import com.caldenex.base.net.exception.ApiErrorException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    public GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String response = value.string();
        try {
            Result result = gson.fromJson(response, Result.class);
            if (result.getStatus() != 200 && result.getStatus() != 403) {
                String message = result.getMsg();
                if (message == null) {
                    message = "";
                }
                throw new ApiErrorException(result.getStatus(), message);
            }
            if (result.getStatus() == 200 && result.getData() == null) {
                throw new ApiErrorException(result.getStatus(), "返回数据为空");
            }
            // The same body string is parsed a second time, now into the target type. A 403
            // reaches this point even when its data is null.
            return gson.fromJson(response, type);
        } finally {
            // Closing in finally releases the body even when parsing or the status checks throw.
            value.close();
        }
    }
}
