// Stand-in for Minecraft's chat text.
package net.minecraft.network.chat;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.*;
import java.util.*;

public class Component {
    private static final Map<String, JsonObject> LANGUAGES = new HashMap<>();
    private final String text;
    private final boolean literal;
    private final Object[] args;
    protected final List<Component> siblings = new ArrayList<>();
    Component(String text, boolean literal, Object[] args) { this.text = text; this.literal = literal; this.args = args; }
    public static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, false, args); }
    public static MutableComponent literal(String text) { return new MutableComponent(text, true, new Object[0]); }
    public static MutableComponent empty() { return literal(""); }

    public String getString() {
        StringBuilder out = new StringBuilder(literal ? text : translate());
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    private String translate() {
        String[] parts = text.split("\\.");
        // A key is looked up only in the en_us file of the namespace named by its second
        // dot-separated part, so item.foo.bar reads assets/foo/lang/en_us.json, while Minecraft
        // merges every loaded language file.
        JsonObject lang = parts.length < 2 ? new JsonObject() : LANGUAGES.computeIfAbsent(parts[1], Component::language);
        if (!lang.has(text)) return text;
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) values[i] = args[i] instanceof Component c ? c.getString() : args[i];
        return String.format(lang.get(text).getAsString(), values);
    }

    private static JsonObject language(String namespace) {
        InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        return in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
