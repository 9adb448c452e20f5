// Stand-in for Forge's ForgeConfigSpec on night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
  private final List<ConfigValue<?>> values = new ArrayList<>();
  private CommentedFileConfig config;
  private byte[] written;

  public void load(Path file) throws IOException {
    Files.createDirectories(file.getParent());
    config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
    reload();
  }

  public boolean reloadIfChanged() {
    // Compares the file's raw bytes with what this spec last wrote, so any edit, even whitespace,
    // triggers a reload; Forge instead watches the file for changes.
    if (Arrays.equals(read(), written)) return false;
    reload();
    return true;
  }

  private void reload() {
    config.load();
    for (ConfigValue<?> value : values) {
      if (!value.valid.test(config.get(value.path))) config.set(value.path, value.def);
      config.setComment(value.path, value.comment);
    }
    save();
  }

  public void save() {
    config.save();
    written = read();
  }

  private byte[] read() {
    try {
      return Files.readAllBytes(config.getNioPath());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public static class Builder {
    private final ForgeConfigSpec spec = new ForgeConfigSpec();
    private final List<String> path = new ArrayList<>();
    private String comment = "";

    public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) { return Pair.of(consumer.apply(this), spec); }
    public Builder comment(String comment) { this.comment = comment; return this; }
    public Builder push(String name) { path.add(name); return this; }
    public Builder pop() { path.remove(path.size() - 1); return this; }
    public BooleanValue define(String name, boolean def) { return define(new BooleanValue(), name, def, Boolean.class::isInstance); }
    public IntValue defineInRange(String name, int def, int min, int max) { return define(new IntValue(), name, def, inRange(min, max)); }
    public DoubleValue defineInRange(String name, double def, double min, double max) { return define(new DoubleValue(), name, def, inRange(min, max)); }

    private static Predicate<Object> inRange(double min, double max) {
      return v -> v instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max;
    }

    private <T, V extends ConfigValue<T>> V define(V value, String name, T def, Predicate<Object> valid) {
      value.spec = spec;
      value.path = new ArrayList<>(path);
      value.path.add(name);
      value.def = def;
      value.valid = valid;
      value.comment = comment;
      comment = "";
      spec.values.add(value);
      return value;
    }
  }

  public static class ConfigValue<T> implements Supplier<T> {
    ForgeConfigSpec spec;
    List<String> path;
    T def;
    Predicate<Object> valid;
    String comment;

    /**
     * Reads the live config on each call; Forge caches the value until the next reload.
     */
    public T get() { return convert(spec.config.get(path)); }
    @SuppressWarnings("unchecked") T convert(Object raw) { return (T) raw; }
    public void set(T value) { spec.config.set(path, value); }
  }

  public static class BooleanValue extends ConfigValue<Boolean> {}

  public static class IntValue extends ConfigValue<Integer> {
    Integer convert(Object raw) { return ((Number) raw).intValue(); }
  }

  public static class DoubleValue extends ConfigValue<Double> {
    Double convert(Object raw) { return ((Number) raw).doubleValue(); }
  }
}
