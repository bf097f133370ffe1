// Stand-in for Fabric Loader: weaves the mixins fabric.mod.json names with sponge-mixin, then calls
// the entrypoints and starts the client, all through one weaving class loader.
package net.fabricmc.loader;

import com.google.gson.*;

import java.io.*;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Pattern;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class Launcher extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
    private static final ClassLoader APP = Launcher.class.getClassLoader();
    private static IMixinTransformerFactory transformerFactory;
    private static Class<?> client;
    private static final Pattern WOVEN =
            Pattern.compile("(net\\.minecraft|com\\.mojang|net\\.fabricmc\\.fabric|fare\\.holopath(?!\\.mixin))\\.");

    public static void main(String[] args) throws Exception {
        start().getMethod("main", String[].class).invoke(null, (Object) args);
    }

    // Starts the game once per JVM; gives the client's main class.
    public static synchronized Class<?> start() throws Exception {
        if (client != null) return client;
        JsonObject mod;
        // Only the first fabric.mod.json on the class path is read, and each mixins entry is taken
        // as a plain string, whereas Fabric Loader reads every mod's file and also accepts object
        // entries there.
        try (InputStreamReader in = new InputStreamReader(APP.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(in).getAsJsonObject();
        }
        MixinBootstrap.init();
        mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = transformerFactory.createTransformer();
        // Child-first for game and mod classes, whose bytes pass through Mixin's transformer.
        ClassLoader loader = new ClassLoader(APP) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!WOVEN.matcher(name).lookingAt()) return super.loadClass(name, resolve);
                Class<?> c = findLoadedClass(name);
                if (c != null) return c;
                byte[] bytes = transformer.transformClassBytes(name, name, classBytes(name));
                return defineClass(name, bytes, 0, bytes.length);
            }
        };
        // Each entry point must be a plain class name with a public no-argument constructor, and
        // all of them run before the game's main class loads, whereas Fabric Loader also accepts
        // adapter objects and member references and calls entry points from inside the game's own
        // startup.
        for (String[] kind : new String[][] {{"main", "onInitialize"}, {"client", "onInitializeClient"}}) {
            for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(kind[0])) {
                Class<?> entrypoint = Class.forName(name.getAsString(), true, loader);
                entrypoint.getMethod(kind[1]).invoke(entrypoint.getConstructor().newInstance());
            }
        }
        // Creates the client, and with it the level renderer that the mixin is woven into.
        return client = Class.forName("net.minecraft.client.main.Main", true, loader);
    }

    // Mixin's global properties, kept in a map.
    private final Map<IPropertyKey, Object> properties = new HashMap<>();

    record Key(String name) implements IPropertyKey {}

    public IPropertyKey resolveKey(String name) { return new Key(name); }

    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }

    public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }

    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(key, defaultValue); }

    public String getPropertyString(IPropertyKey key, String defaultValue) {
        Object value = properties.get(key);
        return value != null ? value.toString() : defaultValue;
    }

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) transformerFactory = factory;
        super.offer(internal);
    }

    public String getName() { return "HoloPath host stand-in"; }

    public boolean isValid() { return true; }

    public IClassProvider getClassProvider() { return null; }

    public IClassBytecodeProvider getBytecodeProvider() { return this; }

    public ITransformerProvider getTransformerProvider() { return null; }

    public IClassTracker getClassTracker() { return null; }

    public IMixinAuditTrail getAuditTrail() { return null; }

    public Collection<String> getPlatformAgents() { return List.of(); }

    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }

    public InputStream getResourceAsStream(String name) { return APP.getResourceAsStream(name); }

    public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }

    public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException { return getClassNode(name, transform, 0); }

    /**
     * runTransformers is ignored, so the node always comes from the untransformed class bytes,
     * whereas Fabric Loader's Mixin service can also give transformed bytes.
     */
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
        ClassNode node = new ClassNode();
        new ClassReader(classBytes(name)).accept(node, readerFlags);
        return node;
    }

    static byte[] classBytes(String name) throws ClassNotFoundException {
        try (InputStream in = APP.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
