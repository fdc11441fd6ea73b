// Stand-in for Create Numismatics' TextUtils: translated text and grouped numbers.
package dev.ithundxr.createnumismatics.util;

import net.minecraft.network.chat.Component;

public class TextUtils {
    public static Component translateWithFormatting(String key, Object... args) {
        return Component.translatable(key, args);
    }

    public static String formatInt(int value) {
        return String.format("%,d", value);
    }
}
