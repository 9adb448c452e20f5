// Stand-in for Forge's EventBus.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
  private record Listener(Object target, Method method) {}

  private final List<Listener> listeners = new ArrayList<>();

  public void register(Object target) {
    final boolean isClass = target instanceof Class<?>;
    for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
      if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
        listeners.add(new Listener(isClass ? null : target, method));
      }
    }
  }

  public void post(Object event) {
    for (Listener listener : listeners) {
      try {
        // Listeners run in registration order by parameter type alone; Forge also honours
        // priorities and cancellation.
        if (listener.method.getParameterTypes()[0].isInstance(event)) listener.method.invoke(listener.target, event);
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException(e instanceof InvocationTargetException t ? t.getCause() : e);
      }
    }
  }
}
