/*
 * Builds a scrollable settings screen whose rows bind sliders and on/off buttons directly to
 * TFCParticlesConfig values, so each change is written into the config as soon as it is made. The
 * constructor records the two water-colour-noise settings, and m_7856_ fills a ConfigList with
 * category headers and labelled widget rows, then adds a Done button that calls m_7379_. That
 * method saves the spec, calls m_109818_ on f_91060_ only if a noise setting differs from its
 * recorded value, and then shows the parent screen again. ConfigList creates every widget at the
 * origin, and WidgetEntry moves it into its row each frame.
 */
package dev.sellador.tfcparticles.client.screen;

import dev.sellador.tfcparticles.TFCParticlesConfig;

import java.util.List;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Экран настроек TFC Particles: прокручиваемый список категорий, переключателей и ползунков.
 */
public class TFCParticlesConfigScreen extends Screen {
    private final Screen parent;
    /**
     * The water-colour-noise values captured when the screen opens; m_7379_ compares them with the
     * current ones to decide whether to call m_109818_.
     */
    private final boolean initialNoiseEnabled;
    private final double initialNoiseStrength;
    private ConfigList list;

    public TFCParticlesConfigScreen(Screen parent) {
        super(Component.m_237115_("tfcparticles.config.title"));
        this.parent = parent;
        this.initialNoiseEnabled = TFCParticlesConfig.INSTANCE.waterColorNoise.get();
        this.initialNoiseStrength = TFCParticlesConfig.INSTANCE.waterColorNoiseStrength.get();
    }

    @Override
    protected void m_7856_() {
        // The list starts at y 32 and is 64 shorter than the screen, so it ends 32 above the
        // bottom. For a 240-high screen it spans 32 to 208, leaving room for the Done button at
        // 213.
        list = new ConfigList(f_96541_, f_96543_, f_96544_ - 64, 32, 25);
        final TFCParticlesConfig config = TFCParticlesConfig.INSTANCE;

        list.addCategory("tfcparticles.config.category.nearField");
        // These bounds only limit the slider. A stored value outside them is clamped for display
        // by toFraction, and the config changes only when the slider's m_5697_ runs.
        list.addIntSlider("tfcparticles.config.nearFlowRarity", config.nearFlowRarity, 1, 300);
        list.addIntSlider("tfcparticles.config.nearFlowCount", config.nearFlowCount, 1, 10);

        list.addCategory("tfcparticles.config.category.farField");
        list.addToggle("tfcparticles.config.enableWideSpawning", config.enableWideSpawning);
        list.addIntSlider("tfcparticles.config.wideRadius", config.wideRadius, 32, 256);
        list.addIntSlider("tfcparticles.config.wideAttemptsPerTick", config.wideAttemptsPerTick, 0, 500);
        list.addIntSlider("tfcparticles.config.wideFlowRarity", config.wideFlowRarity, 1, 300);
        list.addIntSlider("tfcparticles.config.wideFlowCount", config.wideFlowCount, 1, 10);

        list.addCategory("tfcparticles.config.category.driftwood");
        list.addToggle("tfcparticles.config.enableDriftwood", config.enableDriftwood);
        list.addIntSlider("tfcparticles.config.driftwoodRadius", config.driftwoodRadius, 16, 128);
        list.addIntSlider("tfcparticles.config.driftwoodAttemptsPerTick", config.driftwoodAttemptsPerTick, 0, 200);
        // The percent slider takes plain double functions, so the config value is passed as
        // get/set references. The range 0 to 0.01 shows as 0.00 % to 1.00 %.
        list.addPercentSlider("tfcparticles.config.driftwoodChance",
            config.driftwoodChance::get, config.driftwoodChance::set, 0.0, 0.01);

        list.addCategory("tfcparticles.config.category.waterColorNoise");
        list.addToggle("tfcparticles.config.waterColorNoise", config.waterColorNoise);
        list.addPercentSlider("tfcparticles.config.waterColorNoiseStrength",
            config.waterColorNoiseStrength::get, config.waterColorNoiseStrength::set, 0.0, 0.25);

        // The list is registered here but drawn explicitly in m_88315_, while the button added
        // through m_142416_ is drawn by the super call there.
        m_7787_(list);
        // The 200-wide button is centred (x = width/2 - 100) and placed 27 above the bottom,
        // inside the 32-pixel band left below the list.
        m_142416_(Button.m_253074_(CommonComponents.f_130655_, b -> m_7379_())
            .m_252987_(f_96543_ / 2 - 100, f_96544_ - 27, 200, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The drawing order sets the layering: background, then list rows, then the title centred
        // at y 12, then the super call for the Done button.
        m_280273_(graphics);
        list.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 12, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        // Saving first writes every edit made through the bound widgets, before the re-render
        // check and the return to the parent.
        TFCParticlesConfig.SPEC.save();

        final TFCParticlesConfig config = TFCParticlesConfig.INSTANCE;
        // f_91060_ may be null, so m_109818_ is skipped in that case, and also when both noise
        // values still equal the recorded ones.
        if (f_96541_.f_91060_ != null
            && (initialNoiseEnabled != config.waterColorNoise.get()
                || initialNoiseStrength != config.waterColorNoiseStrength.get())) {
            f_96541_.f_91060_.m_109818_();
        }

        f_96541_.m_91152_(parent);
    }

    /** Прокручиваемый список: строки-категории и строки «подпись + виджет». */
    private static final class ConfigList extends ContainerObjectSelectionList<ConfigList.Entry> {
        ConfigList(Minecraft minecraft, int width, int height, int top, int entryHeight) {
            super(minecraft, width, height, top, top + height, entryHeight);
        }

        @Override
        public int m_5759_() {
            // Each row is 340 wide: the label on the left and a 100-wide widget on the right.
            return 340;
        }

        @Override
        protected int m_5756_() {
            // Half of f_93388_ plus 174 lies 4 pixels past the right edge of a 340-wide row
            // centred on f_93388_/2.
            return f_93388_ / 2 + 174;
        }

        void addCategory(String key) {
            m_7085_(new CategoryEntry(Component.m_237115_(key)));
        }

        void addToggle(String key, ForgeConfigSpec.BooleanValue value) {
            // The button shows only its value and writes each new value straight into the config
            // value. The file is saved only when the screen closes.
            m_7085_(new WidgetEntry(Component.m_237115_(key),
                CycleButton.m_168916_(value.get()).m_168929_().m_168936_(0, 0, 100, 20, Component.m_237119_(),
                    (button, newValue) -> value.set(newValue))));
        }

        void addIntSlider(String key, ForgeConfigSpec.IntValue configValue, int min, int max) {
            m_7085_(new WidgetEntry(Component.m_237115_(key),
                new AbstractSliderButton(0, 0, 100, 20, Component.m_237119_(),
                    toFraction(configValue.get(), min, max)) {
                    {
                        // Runs after the superclass constructor, so the label shows the starting
                        // number instead of the empty caption passed in.
                        m_5695_();
                    }

                    @Override
                    protected void m_5695_() {
                        m_93666_(Component.m_237113_(String.valueOf(current())));
                    }

                    @Override
                    protected void m_5697_() {
                        configValue.set(current());
                    }

                    private int current() {
                        // The slider fraction maps back to the nearest integer. For example, with
                        // 1..300 and stored value 34, the fraction is 33/299 ≈ 0.1104, and 1 +
                        // 0.1104 × 299 rounds back to 34.
                        return (int) Math.round(min + f_93577_ * (max - min));
                    }
                }));
        }

        void addPercentSlider(String key, DoubleSupplier getter, DoubleConsumer setter, double min, double max) {
            m_7085_(new WidgetEntry(Component.m_237115_(key),
                new AbstractSliderButton(0, 0, 100, 20, Component.m_237119_(),
                    toFraction(getter.getAsDouble(), min, max)) {
                    {
                        m_5695_();
                    }

                    @Override
                    protected void m_5695_() {
                        // Shown as a percentage with two decimals, so 0.005 displays as "0.50 %".
                        // The doubled percent sign prints one literal sign.
                        m_93666_(Component.m_237113_(String.format("%.2f %%", current() * 100.0)));
                    }

                    @Override
                    protected void m_5697_() {
                        setter.accept(current());
                    }

                    private double current() {
                        // Not rounded, so the stored double can take any value between min and
                        // max.
                        return min + f_93577_ * (max - min);
                    }
                }));
        }

        private static double toFraction(double value, double min, double max) {
            // Maps a value onto 0..1 and clamps it. For example, 500 with bounds 1..300 gives
            // 499/299 > 1, so the slider sits at its right end.
            return Math.max(0, Math.min(1, (value - min) / (max - min)));
        }

        private abstract static class Entry extends ContainerObjectSelectionList.Entry<Entry> {
        }

        private static final class CategoryEntry extends Entry {
            private final Component label;

            CategoryEntry(Component label) {
                this.label = label;
            }

            @Override
            public void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height,
                               int mouseX, int mouseY, boolean hovering, float partialTick) {
                final Minecraft minecraft = Minecraft.m_91087_();
                // Headers are centred horizontally in pale yellow so they stand apart from the
                // white, left-aligned row labels.
                graphics.m_280653_(minecraft.f_91062_, label, left + width / 2,
                    top + (height - minecraft.f_91062_.f_92710_) / 2, 0xFFFF80);
            }

            @Override
            public List<? extends GuiEventListener> m_6702_() {
                // Headers take no input and add nothing to narration, so both lists are empty.
                return List.of();
            }

            @Override
            public List<? extends NarratableEntry> m_142437_() {
                return List.of();
            }
        }

        private static final class WidgetEntry extends Entry {
            private final Component label;
            private final AbstractWidget widget;

            WidgetEntry(Component label, AbstractWidget widget) {
                this.label = label;
                this.widget = widget;
            }

            @Override
            public void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height,
                               int mouseX, int mouseY, boolean hovering, float partialTick) {
                final Minecraft minecraft = Minecraft.m_91087_();
                // Offsets by half the row height left over after a line of text, to centre the text
                // vertically.
                graphics.m_280430_(minecraft.f_91062_, label, left, top + (height - minecraft.f_91062_.f_92710_) / 2, 0xFFFFFF);
                // The right edge minus 104 leaves a 4-pixel margin after the 100-wide widget.
                // Position is reset every frame because the widget is built at 0,0 and scrolling
                // moves the row's top.
                widget.m_252865_(left + width - 104);
                widget.m_253211_(top);
                widget.m_88315_(graphics, mouseX, mouseY, partialTick);
            }

            @Override
            public List<? extends GuiEventListener> m_6702_() {
                // Returning the widget lets the list route clicks and keys to it, and the
                // narration list below does the same for narration.
                return List.of(widget);
            }

            @Override
            public List<? extends NarratableEntry> m_142437_() {
                return List.of(widget);
            }
        }
    }
}
