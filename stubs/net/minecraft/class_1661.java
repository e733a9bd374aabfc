// Stand-in for part of Minecraft: PlayerInventory, four armor slots with slot 0 the boots.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public final class_1799[] armor = new class_1799[4];

    public class_1661() {
        Arrays.fill(armor, class_1799.field_8037);
    }

    public class_1799 method_7372(int slot) {
        return armor[slot];
    }
}
