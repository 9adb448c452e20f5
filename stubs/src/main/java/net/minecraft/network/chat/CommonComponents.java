// Stand-in for Minecraft's CommonComponents.
package net.minecraft.network.chat;

public class CommonComponents {
  public static final Component f_130653_ = Component.m_237115_("options.on");
  public static final Component f_130654_ = Component.m_237115_("options.off");
  public static final Component f_130655_ = Component.m_237115_("gui.done");
}
