// Stand-in for Minecraft's ParticleEngine.
package net.minecraft.client.particle;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
  public record Spawn(ParticleOptions type, double x, double y, double z) {}

  public interface SpriteParticleRegistration<T extends ParticleOptions> {
    ParticleProvider<T> create(SpriteSet sprites);
  }

  public final List<Particle> particles = new ArrayList<>();
  public final List<Spawn> spawned = new ArrayList<>();
  // A simple particle type is its own options.
  private final Map<Object, ParticleProvider<?>> providers = new HashMap<>();

  public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
    final ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
    final List<TextureAtlasSprite> sprites = new ArrayList<>();
    final String json = "assets/" + id.namespace() + "/particles/" + id.path() + ".json";
    for (JsonElement texture : new JsonParser().parse(new InputStreamReader(ClassLoader.getSystemResourceAsStream(json))).getAsJsonObject().getAsJsonArray("textures")) {
      final ResourceLocation name = new ResourceLocation(texture.getAsString());
      final String png = "assets/" + name.namespace() + "/textures/particle/" + name.path() + ".png";
      if (ClassLoader.getSystemResource(png) == null) throw new IllegalStateException("Missing texture " + png + " in " + json);
      sprites.add(new TextureAtlasSprite(name));
    }
    providers.put(type, registration.create(random -> sprites.get(random.m_188503_(sprites.size()))));
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public void createParticle(ParticleOptions options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
    // Providers are keyed by the options object, so only options that are their own type, like
    // SimpleParticleType, match; unmatched spawns are recorded in spawned, whereas Minecraft keys
    // providers by type and drops unmatched ones.
    final ParticleProvider provider = providers.get(options);
    if (provider == null) spawned.add(new Spawn(options, x, y, z));
    else m_107344_(provider.m_6966_(options, level, x, y, z, xd, yd, zd));
  }

  public void m_107344_(Particle particle) { particles.add(particle); }

  public void tick() {
    new ArrayList<>(particles).forEach(Particle::m_5989_);
    particles.removeIf(particle -> particle.f_107220_);
  }
}
