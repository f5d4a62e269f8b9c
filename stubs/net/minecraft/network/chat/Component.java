package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Stand-in for Minecraft's Component: a text, translated from assets/NAMESPACE/lang/en_us.json. */
public record Component(String text) {
    public static Component m_237115_(String key) {
        String[] parts = key.split("\\.");
        var in = Component.class.getResourceAsStream("/assets/" + (parts.length > 1 ? parts[1] : "minecraft") + "/lang/en_us.json");
        Map<?, ?> lang = in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        return new Component(lang.containsKey(key) ? lang.get(key).toString() : key);
    }
}
