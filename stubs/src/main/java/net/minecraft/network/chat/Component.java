// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import java.io.*;
import java.net.URL;
import java.util.*;

public record Component(String text, boolean translatable) {
  private static final Map<String, String> LANGUAGE = new HashMap<>();

  public static Component m_237115_(String key) { return new Component(key, true); }
  public static Component m_237113_(String text) { return new Component(text, false); }
  public static Component m_237119_() { return m_237113_(""); }
  public String getString() { return translatable ? LANGUAGE.getOrDefault(text, text) : text; }

  @SuppressWarnings("unchecked")
  public static void loadLanguage(String namespace) throws IOException {
    // Only en_us is read here; Minecraft loads the language picked in its options.
    for (URL file : Collections.list(ClassLoader.getSystemResources("assets/" + namespace + "/lang/en_us.json"))) {
      try (Reader reader = new InputStreamReader(file.openStream(), "UTF-8")) {
        LANGUAGE.putAll(new Gson().fromJson(reader, Map.class));
      }
    }
  }
}
