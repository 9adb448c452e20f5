// Stand-in for Minecraft's Font.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
  public final int f_92710_ = 9;

  public int m_92852_(Component text) {
    // Six pixels per character here; the game's font adds up each glyph's own width.
    return text.getString().length() * 6;
  }
}
