// Stand-in for Minecraft's Component: literal text, or a key that resolves through the loaded mods' en_us.json.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.neoforged.fml.ModList;

public class Component {
    private final String text;
    private final Object[] args;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    /**
     * A template without arguments is returned as it stands, placeholders included.
     */
    public String getString() {
        if (args == null) {
            return text;
        }
        String template = translate(text);
        if (args.length == 0) {
            return template;
        }
        return String.format(template, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
    }

    private static String translate(String key) {
        // This stub reads each loaded mod's en_us.json on every call and takes the first that has
        // the key, unlike Minecraft, which looks keys up in the loaded language.
        for (String modId : ModList.get().getModIds()) {
            try (InputStream in = Component.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
                if (in != null) {
                    JsonObject lang = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    if (lang.has(key)) {
                        return lang.get(key).getAsString();
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return key;
    }
}
