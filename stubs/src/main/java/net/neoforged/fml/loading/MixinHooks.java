// Stand-in for the mixin transformer FML runs at load: calls each configured @Inject(at = @At("TAIL")) handler when its target method ends.
package net.neoforged.fml.loading;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class MixinHooks {
    private static final Map<String, List<Method>> TAIL_HANDLERS = new HashMap<>();

    /**
     * Reads a mixin config (its package and mixin class names) from the class path.
     */
    public static void load(String config) throws IOException, ClassNotFoundException {
        JsonObject json;
        try (InputStream in = MixinHooks.class.getClassLoader().getResourceAsStream(config)) {
            json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement name : json.getAsJsonArray("mixins")) {
            Class<?> mixin = Class.forName(json.get("package").getAsString() + "." + name.getAsString());
            for (String target : targets(mixin)) {
                for (Method handler : mixin.getDeclaredMethods()) {
                    Inject inject = handler.getAnnotation(Inject.class);
                    if (inject != null && inject.at()[0].value().equals("TAIL")) {
                        handler.setAccessible(true);
                        for (String method : inject.method()) {
                            TAIL_HANDLERS.computeIfAbsent(target + "#" + method, key -> new ArrayList<>()).add(handler);
                        }
                    }
                }
            }
        }
    }

    /**
     * The handler sees the target's fields through the mixin's @Shadow fields, as if merged into it.
     */
    public static void atTail(Object target, String method) {
        for (Method handler : TAIL_HANDLERS.getOrDefault(target.getClass().getName() + "#" + method, List.of())) {
            try {
                Object mixin = handler.getDeclaringClass().getDeclaredConstructor().newInstance();
                for (Field shadow : handler.getDeclaringClass().getDeclaredFields()) {
                    if (shadow.isAnnotationPresent(Shadow.class)) {
                        Field field = target.getClass().getDeclaredField(shadow.getName());
                        field.setAccessible(true);
                        shadow.setAccessible(true);
                        // Each call builds a fresh mixin instance and copies the target's field
                        // values into it, so a write to a @Shadow field never reaches the target;
                        // in Mixin, a @Shadow field is the target's own field.
                        shadow.set(mixin, field.get(target));
                    }
                }
                handler.invoke(mixin, new CallbackInfo(method, false));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The classes named by @Mixin, which is kept only in the class file.
     */
    private static List<String> targets(Class<?> mixin) throws IOException {
        List<String> targets = new ArrayList<>();
        try (InputStream in = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    return !descriptor.equals(Type.getDescriptor(Mixin.class)) ? null : new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitArray(String name) {
                            return name.equals("value") ? this : null;
                        }

                        @Override
                        public void visit(String name, Object value) {
                            if (value instanceof Type type) {
                                targets.add(type.getClassName());
                            }
                        }
                    };
                }
            }, ClassReader.SKIP_CODE);
        }
        return targets;
    }
}
