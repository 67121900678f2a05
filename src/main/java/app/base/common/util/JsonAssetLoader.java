/*
 * Opens a named asset as UTF-8 and has Gson parse it as a list of DataBean. The TypeToken keeps
 * the element type, which erasure would otherwise lose. A read failure is rethrown as
 * UncheckedIOException, so callers need no throws clause.
 */
package app.base.common.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlevio.agp.bean.DataBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Reads a JSON array from the app's assets.
 */
public final class JsonAssetLoader {

    private JsonAssetLoader() {
    }

    public static List<DataBean> load(Context context, String name) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(name), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<DataBean>>() { }.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
