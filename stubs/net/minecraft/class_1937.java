// Stand-in for part of Minecraft: World, full-cube blocks by position (none = air) and, apart from them, fluids.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class class_1937 {
    public final Map<class_2338, class_2248> blocks = new HashMap<>();
    public final Set<class_2338> fluids = new HashSet<>();

    public class_2680 method_8320(class_2338 pos) {
        return new class_2680(blocks.getOrDefault(pos, class_2246.field_10124));
    }

    /**
     * A fluid here is independent of the block at the same position; Minecraft derives it from the
     * block state.
     */
    public class_3610 method_8316(class_2338 pos) {
        return new class_3610(!fluids.contains(pos));
    }

    // The first block whose unit cube the segment enters is hit on its face; fluids are not hit.
    public class_3965 method_17742(class_3959 context) {
        double[] p = {context.start.field_1352, context.start.field_1351, context.start.field_1350};
        double[] d = {context.end.field_1352 - p[0], context.end.field_1351 - p[1], context.end.field_1350 - p[2]};
        double best = Double.POSITIVE_INFINITY;
        int bestAxis = -1, bestFace = 0;
        int[] lo = new int[3], hi = new int[3], b = new int[3];
        for (int i = 0; i < 3; i++) {
            lo[i] = (int) Math.floor(Math.min(p[i], p[i] + d[i]));
            hi[i] = (int) Math.floor(Math.max(p[i], p[i] + d[i]));
        }
        for (b[0] = lo[0]; b[0] <= hi[0]; b[0]++) {
            for (b[1] = lo[1]; b[1] <= hi[1]; b[1]++) {
                for (b[2] = lo[2]; b[2] <= hi[2]; b[2]++) {
                    // Any stored block counts as a full unit cube here, whereas Minecraft casts
                    // against each block's own shape.
                    if (!blocks.containsKey(new class_2338(b[0], b[1], b[2]))) continue;
                    double enter = Double.NEGATIVE_INFINITY, exit = Double.POSITIVE_INFINITY;
                    int axis = -1;
                    for (int i = 0; i < 3; i++) {
                        if (d[i] == 0) {
                            if (p[i] < b[i] || p[i] > b[i] + 1) exit = Double.NEGATIVE_INFINITY;
                            continue;
                        }
                        double t1 = (b[i] - p[i]) / d[i], t2 = (b[i] + 1 - p[i]) / d[i];
                        if (Math.min(t1, t2) > enter) {
                            enter = Math.min(t1, t2);
                            axis = i;
                        }
                        exit = Math.min(exit, Math.max(t1, t2));
                    }
                    if (enter >= 0 && enter <= 1 && enter <= exit && enter < best) {
                        best = enter;
                        bestAxis = axis;
                        bestFace = d[axis] > 0 ? b[axis] : b[axis] + 1;
                    }
                }
            }
        }
        if (bestAxis < 0) return new class_3965(class_239.class_240.field_1333, context.end);
        double[] hit = new double[3];
        for (int i = 0; i < 3; i++) hit[i] = i == bestAxis ? bestFace : p[i] + best * d[i];
        return new class_3965(class_239.class_240.field_1332, new class_243(hit[0], hit[1], hit[2]));
    }
}
