package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement server: the shop's endpoints (not the maker's server). A goods catalog in memory,
 * each goods on sale for a window of time; the home page layout is built from the goods on sale
 * (banner, navigation tabs and one goods list per shelf), and the goods list answers the goods on
 * sale with their prices.
 */
public final class ShopApi implements ReplacementServer.Api {
    static final String PAGE_ROUTE = "MatrixInAppGoodsIndex3";
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * One goods of the catalog. goodsType 0 is a single module, 1 a bundle of modules.
     */
    static final class Goods {
        final int id;
        final String name;
        final String description;
        final String shelf;
        final int goodsType;
        final String price;
        final String originalPrice;
        final String sku;
        final List<String> modules;
        final long startDate;
        final long endDate;

        Goods(int id, String name, String description, String shelf, int goodsType, String price,
              String originalPrice, String sku, List<String> modules, long startDate, long endDate) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.shelf = shelf;
            this.goodsType = goodsType;
            this.price = price;
            this.originalPrice = originalPrice;
            this.sku = sku;
            this.modules = modules;
            this.startDate = startDate;
            this.endDate = endDate;
        }

        boolean onSale(long now) {
            return startDate <= now && now <= endDate;
        }
    }

    final List<Goods> catalog = new ArrayList<>();

    ShopApi() {
        long now = System.currentTimeMillis();
        add(new Goods(1001, "Dino Park", "Meet the dinosaurs", "Stories", 0, "1.99", "2.99",
                "eshop_dino", Arrays.asList("m_dino"), now - DAY, now + 30 * DAY));
        add(new Goods(1002, "Space Trip", "Fly to the moon", "Stories", 0, "0.99", "0.99",
                "eshop_space", Arrays.asList("m_space"), now - DAY, now + 30 * DAY));
        add(new Goods(1003, "Ocean World", "Dive with the whales", "Stories", 0, "1.99", "1.99",
                "eshop_ocean", Arrays.asList("m_ocean"), now - DAY, now + 30 * DAY));
        add(new Goods(1004, "All Stories", "Every story in one pack", "Packs", 1, "3.99", "5.97",
                "eshop_bundle", Arrays.asList("m_dino", "m_space", "m_ocean"), now - DAY, now + 30 * DAY));
        add(new Goods(1005, "Winter Tales", "Back next winter", "Stories", 0, "1.99", "1.99",
                "eshop_winter", Arrays.asList("m_winter"), now - 60 * DAY, now - 30 * DAY));
    }

    void add(Goods goods) {
        catalog.add(goods);
    }

    List<Goods> onSale() {
        long now = System.currentTimeMillis();
        List<Goods> list = new ArrayList<>();
        for (Goods g : catalog) {
            if (g.onSale(now)) list.add(g);
        }
        return list;
    }

    @Override
    public void register(ReplacementServer server) {
        server.route("GET", "/PageCenter/PageData", this::pageData);
        server.route("GET", "/InAppApi/GetInAppGoods", this::inAppGoods);
    }

    /**
     * The home page: a banner of the bundles on sale, a navigation with a tab of all goods (with the
     * gift entry first) and one tab per shelf, then one goods list per shelf.
     */
    Reply pageData(Exchange exchange) {
        if (!PAGE_ROUTE.equals(exchange.query("RouteCode"))) {
            return Reply.fail("1", "unknown route " + exchange.query("RouteCode"));
        }
        Map<String, List<Goods>> shelves = new LinkedHashMap<>();
        List<Goods> bundles = new ArrayList<>();
        for (Goods g : onSale()) {
            shelves.computeIfAbsent(g.shelf, k -> new ArrayList<>()).add(g);
            if (g.goodsType == 1) bundles.add(g);
        }
        List<Map<String, Object>> areas = new ArrayList<>();
        areas.add(area("area_banner", "Banner", "Matrix_InApp_Banner", items(bundles)));
        List<Map<String, Object>> tabs = new ArrayList<>();
        List<Map<String, Object>> all = items(onSale());
        all.add(0, gift());
        tabs.add(tab("tab_all", "All", all));
        for (Map.Entry<String, List<Goods>> shelf : shelves.entrySet()) {
            tabs.add(tab("tab_" + shelf.getKey(), shelf.getKey(), items(shelf.getValue())));
        }
        Map<String, Object> navigation = area("area_navigation", "Navigation", "Matrix_InApp_Navigation", new ArrayList<>());
        navigation.put("areaTab", tabs);
        areas.add(navigation);
        int index = 0;
        for (Map.Entry<String, List<Goods>> shelf : shelves.entrySet()) {
            areas.add(area("area_" + (++index), shelf.getKey(), "Matrix_InApp_Goods", items(shelf.getValue())));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("areaData", areas);
        return Reply.ok(page);
    }

    private static Map<String, Object> area(String id, String name, String moduleCode, List<Map<String, Object>> items) {
        Map<String, Object> area = new LinkedHashMap<>();
        area.put("areaID", id);
        area.put("areaName", name);
        area.put("moduleCode", moduleCode);
        area.put("styleModule", 0);
        area.put("titleType", 1);
        area.put("title", name);
        area.put("goodsData", items);
        return area;
    }

    private static Map<String, Object> tab(String id, String name, List<Map<String, Object>> items) {
        Map<String, Object> style = new LinkedHashMap<>();
        style.put("headerShow", 1);
        style.put("headerTitle", name);
        style.put("fieldData", new LinkedHashMap<>());
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("areaTabID", id);
        tab.put("areaTabName", name);
        tab.put("data", items);
        tab.put("style", style);
        return tab;
    }

    /** The gift entry of the All tab: the shop opens the game's gift page from it. */
    private static Map<String, Object> gift() {
        Map<String, Object> field = new LinkedHashMap<>();
        field.put("goodsID", "gift");
        field.put("goodsName", "Gift");
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", "gift_openGiftPage");
        item.put("title", "Gift");
        item.put("picUrl", "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4v90XAAS8AgQBZQ5yAAAAAElFTkSuQmCC");
        item.put("fieldData", field);
        return item;
    }

    private static List<Map<String, Object>> items(List<Goods> goods) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Goods g : goods) {
            Map<String, Object> field = new LinkedHashMap<>();
            field.put("goodsID", String.valueOf(g.id));
            field.put("goodsName", g.name);
            field.put("goodsType", g.goodsType);
            field.put("goodsBgImgType", 1);
            field.put("moduleID", g.modules.get(0));
            field.put("sku", g.sku);
            field.put("price", g.price);
            field.put("originPrice", g.originalPrice);
            field.put("startVerID", "0");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", "goods_" + g.id);
            item.put("title", g.name);
            item.put("dataCode", "InAppGoodsInfo");
            item.put("fieldData", field);
            items.add(item);
        }
        return items;
    }

    Reply inAppGoods(Exchange exchange) {
        List<Map<String, Object>> list = new ArrayList<>();
        int sort = 0;
        for (Goods g : onSale()) {
            Map<String, Object> goods = new LinkedHashMap<>();
            goods.put("goodsID", g.id);
            goods.put("goodsName", g.name);
            goods.put("description", g.description);
            goods.put("goodsType", g.goodsType);
            goods.put("moduleIDList", g.modules);
            goods.put("price", g.price);
            goods.put("original_Price", g.originalPrice);
            goods.put("inAppProductID", g.sku);
            goods.put("sortIndex", ++sort);
            goods.put("startDate", g.startDate);
            goods.put("endDate", g.endDate);
            list.add(goods);
        }
        if (list.isEmpty() && "true".equals(exchange.query("ReturnWhitespaceIfEmpty"))) {
            return Reply.ok(" ");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("inAppGoodsInfoList", list);
        return Reply.ok(data);
    }
}
