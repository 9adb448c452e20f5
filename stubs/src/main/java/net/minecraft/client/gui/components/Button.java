// Stand-in for Minecraft's Button.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
  public interface OnPress { void m_93750_(Button button); }

  private final OnPress onPress;

  private Button(int x, int y, int width, int height, Component message, OnPress onPress) {
    super(x, y, width, height, message);
    this.onPress = onPress;
  }

  /**
   * Unsized until m_252987_ is called, so 0 by 0; the game's builder defaults to 150 by 20.
   */
  public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress, new int[4]); }
  public void m_5716_(double mouseX, double mouseY) { onPress.m_93750_(this); }

  public record Builder(Component message, OnPress onPress, int[] bounds) {
    public Builder m_252987_(int x, int y, int width, int height) { return new Builder(message, onPress, new int[] {x, y, width, height}); }
    public Button m_253136_() { return new Button(bounds[0], bounds[1], bounds[2], bounds[3], message, onPress); }
  }
}
