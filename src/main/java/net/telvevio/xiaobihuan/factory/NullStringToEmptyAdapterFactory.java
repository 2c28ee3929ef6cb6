/*
 * Gson type adapter factory that changes only how String values are read: a JSON null becomes an
 * empty string, while writing still emits null for a null value. For any other type create returns
 * null, so Gson falls back to its other adapters.
 */
package net.telvevio.xiaobihuan.factory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson 解析时把为 null 的字符串变成 ""
 */
public class NullStringToEmptyAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new StringAdapter();
    }

    private static class StringAdapter extends TypeAdapter<String> {
        @Override
        public String read(JsonReader reader) throws IOException {
            // peek does not consume the token, so nextNull must still be called or the reader
            // would stay on the null.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            // nextString also accepts a JSON number and returns its text.
            return reader.nextString();
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }
}
