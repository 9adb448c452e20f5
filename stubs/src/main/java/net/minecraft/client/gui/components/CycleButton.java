// Stand-in for Minecraft's CycleButton in its on/off form.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class CycleButton extends AbstractWidget {
  public interface OnValueChange { void onValueChange(CycleButton button, boolean value); }

  private boolean value;
  private final OnValueChange listener;

  private CycleButton(int x, int y, int width, int height, boolean value, OnValueChange listener) {
    super(x, y, width, height, text(value));
    this.value = value;
    this.listener = listener;
  }

  private static Component text(boolean value) { return value ? CommonComponents.f_130653_ : CommonComponents.f_130654_; }
  public static Builder m_168916_(boolean value) { return new Builder(value); }

  public void m_5716_(double mouseX, double mouseY) {
    value = !value;
    m_93666_(text(value));
    listener.onValueChange(this, value);
  }

  public record Builder(boolean value) {
    public Builder m_168929_() { return this; }

    /**
     * caption is ignored here, leaving only ON or OFF; the game's button can show the caption
     * together with the value.
     */
    public CycleButton m_168936_(int x, int y, int width, int height, Component caption, OnValueChange listener) {
      return new CycleButton(x, y, width, height, value, listener);
    }
  }
}
