/*
 * Retrofit converter factory built on one Gson instance that serves every type. Response bodies
 * are parsed into a JSON tree; data is removed when code is present, primitive and not "200", and
 * the tree is then bound to the declared type. Request bodies are serialized with the same Gson
 * and sent as UTF-8 JSON.
 */
package com.example.sunng.mzxf.http.convert;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson 转换器。失败的返回（code 不是 "200"）常带有与声明类型不符的 data（如空串），
 * 这里先去掉 data 再解析，让调用方拿到 code 和 msg 而不是解析错误。
 */
public class MyGsonConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private final Gson gson;

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The body is read once as a string and closed in finally, including when parsing throws.
        // Malformed JSON is thrown to the caller.
        return (Converter<ResponseBody, Object>) value -> {
            try {
                JsonElement element = JsonParser.parseString(value.string());
                if (element.isJsonObject()) {
                    JsonObject object = element.getAsJsonObject();
                    JsonElement code = object.get("code");
                    // The code is compared as text, so a numeric 200 also counts as success.
                    // Example: {"code":"500","msg":"x","data":""} loses data, so getData() returns
                    // null while code and msg stay readable. A missing or non-primitive code keeps
                    // data.
                    if (code != null && code.isJsonPrimitive() && !"200".equals(code.getAsString())) {
                        object.remove("data");
                    }
                }
                return gson.fromJson(element, type);
            } finally {
                value.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The charset for the encoded body comes from MEDIA_TYPE.
        return (Converter<Object, RequestBody>) value -> RequestBody.create(MEDIA_TYPE, gson.toJson(value, type));
    }
}
