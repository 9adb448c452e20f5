// Stand-in for Minecraft's ContainerObjectSelectionList.
package net.minecraft.client.gui.components;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> implements GuiEventListener {
  protected final int f_93388_;
  private final int top, itemHeight;
  private final List<E> entries = new ArrayList<>();

  /**
   * bottom is ignored: every entry is drawn and clickable with no scrolling, whereas the game's
   * list scrolls and draws only the rows between top and bottom.
   */
  public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int top, int bottom, int itemHeight) {
    f_93388_ = width;
    this.top = top;
    this.itemHeight = itemHeight;
  }

  public int m_5759_() { return 220; }
  protected int m_5756_() { return f_93388_ / 2 + 124; }
  protected int m_7085_(E entry) { entries.add(entry); return entries.size() - 1; }
  private int rowLeft() { return f_93388_ / 2 - m_5759_() / 2 + 2; }
  private int rowTop(int index) { return top + 4 + index * itemHeight; }

  public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    for (int i = 0; i < entries.size(); i++) {
      entries.get(i).m_6311_(graphics, i, rowTop(i), rowLeft(), m_5759_(), itemHeight - 4, mouseX, mouseY, false, partialTick);
    }
  }

  public boolean m_6375_(double mouseX, double mouseY, int button) {
    final int i = (int) Math.floor((mouseY - rowTop(0)) / itemHeight);
    return i >= 0 && i < entries.size() && mouseX >= rowLeft() && mouseX < rowLeft() + m_5759_() && entries.get(i).m_6375_(mouseX, mouseY, button);
  }

  public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
    public abstract void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick);
    public abstract List<? extends GuiEventListener> m_6702_();
    public abstract List<? extends NarratableEntry> m_142437_();

    public boolean m_6375_(double mouseX, double mouseY, int button) {
      return m_6702_().stream().anyMatch(child -> child.m_6375_(mouseX, mouseY, button));
    }
  }
}
