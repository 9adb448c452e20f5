// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class Screen implements GuiEventListener {
  protected final Component f_96539_;
  protected Minecraft f_96541_;
  protected Font f_96547_;
  public int f_96543_, f_96544_;
  private final List<GuiEventListener> children = new ArrayList<>();
  private final List<AbstractWidget> renderables = new ArrayList<>();

  protected Screen(Component title) { f_96539_ = title; }

  public void m_6575_(Minecraft minecraft, int width, int height) {
    f_96541_ = minecraft;
    f_96547_ = minecraft.f_91062_;
    f_96543_ = width;
    f_96544_ = height;
    children.clear();
    renderables.clear();
    m_7856_();
  }

  protected void m_7856_() {}
  protected <T extends GuiEventListener> T m_7787_(T listener) { children.add(listener); return listener; }
  protected <T extends AbstractWidget> T m_142416_(T widget) { renderables.add(widget); return m_7787_(widget); }
  /**
   * Draws nothing here; the game's version fills the background behind the screen.
   */
  public void m_280273_(GuiGraphics graphics) {}
  public void m_7379_() { f_96541_.m_91152_(null); }

  public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    renderables.forEach(widget -> widget.m_88315_(graphics, mouseX, mouseY, partialTick));
  }

  public boolean m_6375_(double mouseX, double mouseY, int button) {
    return children.stream().anyMatch(child -> child.m_6375_(mouseX, mouseY, button));
  }
}
