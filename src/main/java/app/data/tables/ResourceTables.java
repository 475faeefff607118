/*
 * Static singleton holding three 4-byte tables and a list of level icons. All of them are set
 * once, when the class is first initialized, and nothing here reads or changes them.
 */
package app.data.tables;

import com.ixderio.zsirozas.R;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class ResourceTables {
    public static final List<Pair<Integer, Integer>> levelIcons;
    public static final byte[] firstTable;
    public static final byte[] secondTable;
    public static final byte[] thirdTable;
    public static final ResourceTables INSTANCE;

    static {
        INSTANCE = new ResourceTables();
        firstTable = new byte[]{11, 24, 72, 50};
        secondTable = new byte[]{48, 65, 50, 69};
        thirdTable = new byte[]{49, 26, 53, 87};
        // Ten pairs, each a drawable resource id with an integer. The list order is fixed by this
        // call, so any reader that goes by index depends on it.
        levelIcons = CollectionsKt.listOf(new Pair<>(R.drawable.routine, 20), new Pair<>(R.drawable.toportyu, 10), new Pair<>(R.drawable.zsiroskenyer, 3), new Pair<>(R.drawable.mask, 25), new Pair<>(R.drawable.kekkartya, 3), new Pair<>(R.drawable.draw40, 10), new Pair<>(R.drawable.bogre, 50), new Pair<>(R.drawable.zsirosbodon, 10), new Pair<>(R.drawable.kopasz, 2), new Pair<>(R.drawable.kupa, 10));
    }
}
