// Stand-in for part of the Fabric API: the HUD pass of each frame.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>() {
        @Override
        public HudRenderCallback invoker() {
            return (context, tickCounter) -> listeners.forEach(l -> l.onHudRender(context, tickCounter));
        }
    };

    void onHudRender(class_332 context, class_9779 tickCounter);
}
