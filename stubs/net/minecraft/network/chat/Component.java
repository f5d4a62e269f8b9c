package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's Component: a text, translated from assets/NAMESPACE/lang/en_us.json. */
public record Component(String text) {
    private static final Map<String, Map<?, ?>> LANGUAGES = new HashMap<>();

    /**
     * Translated now, in English, while Minecraft resolves the key at display time in the chosen
     * language.
     */
    public static Component m_237115_(String key) {
        String[] parts = key.split("\\.");
        Map<?, ?> lang = LANGUAGES.computeIfAbsent(parts.length > 1 ? parts[1] : "minecraft", namespace -> {
            var in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
            return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        });
        return new Component(lang.containsKey(key) ? lang.get(key).toString() : key);
    }
}
