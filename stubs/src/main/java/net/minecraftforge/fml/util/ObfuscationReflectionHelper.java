// Stand-in for Forge's ObfuscationReflectionHelper.
package net.minecraftforge.fml.util;

import java.lang.reflect.Field;

public class ObfuscationReflectionHelper {
  public static Field findField(Class<?> owner, String name) {
    try {
      // Unlike Forge, the name is not remapped before lookup.
      final Field field = owner.getDeclaredField(name);
      field.setAccessible(true);
      return field;
    } catch (NoSuchFieldException e) {
      throw new RuntimeException("Unable to find field " + name + " on " + owner, e);
    }
  }
}
