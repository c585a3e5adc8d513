// Stand-in game server: the shop catalog, read from the client's own catalog resource on the class path.
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Species, foods, medicines, decors and avatars (categories 0..4, the shop's tab order). */
final class Catalog {
    static final String RESOURCE = "/catalog.txt";

    static final class Entry {
        int category;
        int id;
        String name;
        int gold;
        int dina;
        int level;
        int exp;
        /** Pets and avatars: a limited stock left (limit field not 0; negative = sold out). */
        boolean limited;
        int stock;
        /** Pets: a full stomach. */
        int maxHp = 10;
    }

    private static final String[] KINDS = {"pet", "food", "medicine", "decor", "avatar"};

    private final Map<Integer, List<Entry>> byCategory = new HashMap<>();

    /**
     * One record per line: kind|id|name|gold|dina|level|exp|limit|color, then for a pet
     * |type|maxHp|width|height and for a decor |days|width|height ('#' lines are comments).
     */
    static Catalog load() throws IOException {
        InputStream in = Catalog.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            throw new IOException("catalog resource " + RESOURCE + " not on the class path");
        }
        Catalog c = new Catalog();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\\|");
                Entry e = new Entry();
                e.category = Arrays.asList(KINDS).indexOf(f[0]);
                if (e.category < 0) {
                    continue;
                }
                e.id = Integer.parseInt(f[1]);
                e.name = f[2];
                e.gold = Integer.parseInt(f[3]);
                e.dina = Integer.parseInt(f[4]);
                e.level = Integer.parseInt(f[5]);
                e.exp = Integer.parseInt(f[6]);
                e.stock = Integer.parseInt(f[7]);
                e.limited = e.stock != 0;
                e.stock = Math.max(e.stock, 0);
                if (e.category == 0) {
                    e.maxHp = Integer.parseInt(f[10]);
                }
                c.add(e);
            }
        }
        return c;
    }

    private void add(Entry e) {
        byCategory.computeIfAbsent(e.category, k -> new ArrayList<>()).add(e);
    }

    List<Entry> list(int category) {
        List<Entry> l = byCategory.get(category);
        return l == null ? Collections.<Entry>emptyList() : l;
    }

    Entry get(int category, int id) {
        for (Entry e : list(category)) {
            if (e.id == id) {
                return e;
            }
        }
        return null;
    }
}
