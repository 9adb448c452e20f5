// Stand-in for Minecraft's AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener, NarratableEntry {
  protected int x, y;
  protected final int f_93618_, f_93619_;
  private Component message;

  protected AbstractWidget(int x, int y, int width, int height, Component message) {
    this.x = x;
    this.y = y;
    f_93618_ = width;
    f_93619_ = height;
    this.message = message;
  }

  public void m_93666_(Component message) { this.message = message; }
  public void m_252865_(int x) { this.x = x; }
  public void m_253211_(int y) { this.y = y; }
  public abstract void m_5716_(double mouseX, double mouseY);

  public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    graphics.m_280653_(Minecraft.m_91087_().f_91062_, message, x + f_93618_ / 2, y + (f_93619_ - 8) / 2, 0xFFFFFF);
  }

  public boolean m_6375_(double mouseX, double mouseY, int button) {
    // Any mouse button counts here, with no active or visible check and no click sound, unlike the
    // game's widget.
    final boolean inside = mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
    if (inside) m_5716_(mouseX, mouseY);
    return inside;
  }
}
