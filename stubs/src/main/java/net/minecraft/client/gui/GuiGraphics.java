// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
  public record Text(String text, int x, int y) {}

  public final List<Text> texts = new ArrayList<>();

  public void m_280653_(Font font, Component text, int centerX, int y, int color) {
    m_280430_(font, text, centerX - font.m_92852_(text) / 2, y, color);
  }

  public int m_280430_(Font font, Component text, int x, int y, int color) {
    // Records the string and its position here instead of drawing it.
    texts.add(new Text(text.getString(), x, y));
    return x + font.m_92852_(text);
  }
}
