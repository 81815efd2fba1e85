/*
 * Shows one goods group as a titled strip: a header styled from the group's style module, above a
 * horizontal RecyclerView of the group's goods. initView runs in the constructor and inflates the
 * binding that every other method uses. Each setData call rebuilds the header and gives the list a
 * new layout manager and GoodsItemAdapter. startAnimation makes the visible items jump one after
 * another, with the timing on a background thread and the drawing on the UI thread, while
 * isAnimating blocks overlapping runs. A touch listener on the list tells the parent when a drag
 * is horizontal, so the outer list does not take it.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.bean.config.GoodsStyleConfigBean;
import com.ralbetec.jalnoren.eshop.bean.home.GoodsGroupData;
import com.ralbetec.jalnoren.eshop.databinding.EshopRecyclerItemCommonBinding;
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository;
import com.ralbetec.jalnoren.eshop.manager.ShopImageLoader;
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionListener;
import com.ralbetec.jalnoren.eshop.page.shop.adapter.common.GoodsItemAdapter;
import com.ralbetec.jalnoren.eshop.utils.AnimeUtil;
import com.ralbetec.jalnoren.eshop.utils.ColorUtils;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.superdo.magina.autolayout.AutoLayout;

/**
 * 常规的商品组件
 */
public class CommonGoodsView extends BaseGoodsGroupView {

    /**
     * Inflated in initView during construction and attached to this view, so it is set before
     * setData or any touch can reach it.
     */
    public EshopRecyclerItemCommonBinding binding;
    public final GoodsActionListener listener;

    // 动画配置
    public final int ANIM_OFFSET = 50;        // 跳动高度
    /**
     * Also sets the wait after the last step; see animateVisibleItems.
     */
    public final int ANIM_DURATION = 200;     // 单个动画时长
    /**
     * Boxed Long, unboxed where it is used in arithmetic or passed to Thread.sleep.
     */
    public final Long ANIM_STEP_DELAY = 100L;    // 每个动画间隔
    
    //动画播放中，做阻拦
    public boolean isAnimating = false;

    public CommonGoodsView(@NonNull Context context, GoodsActionListener listener) {
        super(context);
        this.listener = listener;
        initView();
    }

    /**
     * True only when the last visible item is cut off. Example: items 0 to 3 on screen with item 3
     * partly shown give lastPos 3 and lastComplete 2, so true; an empty list gives -1 for both, so
     * false.
     */
    @Override
    public boolean isGroupValid() {
        //最后一项是否未完整可见
        RecyclerView.LayoutManager layoutManager = binding.rvGoods.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastPos = linearLayoutManager.findLastVisibleItemPosition();
            int lastComplete = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            return lastPos != lastComplete;
        }
        return false;
    }

    @Override
    public void setData(@NonNull GoodsGroupData group) {
        //处理标题
        bindHeader(group);

        // Without a listener the header is still refreshed, but the list keeps its previous layout
        // manager and adapter.
        if (listener != null) {
            // 设置水平RecyclerView
            binding.rvGoods.setLayoutManager(new LinearLayoutManager(getContext(),
                    RecyclerView.HORIZONTAL,
                    false));
            binding.rvGoods.setHasFixedSize(true);

            // 设置自定义适配器
            GoodsItemAdapter adapter = new GoodsItemAdapter(group, listener);
            binding.rvGoods.setAdapter(adapter);
            // With clipping off, item views drawn beyond the list's padding, for instance while
            // jumping, stay visible.
            binding.rvGoods.setClipToPadding(false);
            binding.rvGoods.setClipChildren(false);
        }
    }

    public void setRecycledViewPool(RecyclerView.RecycledViewPool pool) {
        // 当前不使用共享缓存池
    }

    public final void bindHeader(GoodsGroupData group) {
        // Reset first because case 0 below hides the title and this view is reused across groups.
        binding.rlTitle.setVisibility(View.VISIBLE);
        GoodsStyleConfigBean.ConfigBean styleConfig =
                ConfigRepository.getInstance().getGoodsStyle(
                        group.getStyleModule());

        String headerIcon = group.getHeaderIcon();
        // The group's own icon wins; the style config's icon is used only when the group gives
        // none.
        if (TextUtils.isEmpty(headerIcon)) {
            headerIcon = styleConfig.getHeaderIcon();
        }

        // Each colour falls back to the hex value passed as the second argument; Color.parseColor
        // throws for a string it cannot parse, which would end the header setup at that point.
        String headerColor = ColorUtils.getColor(styleConfig.getHeaderBgColor(), "#68C6F2");
        String headerBorderColor = ColorUtils.getColor(styleConfig.getHeaderBorderColor(),
                "#DCD4FF");
        String headerTxtColor = ColorUtils.getColor(styleConfig.getHeaderTxtColor(), "#FFFFFF");
        String headerTxtBorderColor = ColorUtils.getColor(styleConfig.getHeaderTxtBorderColor()
                , "#185F80");
        binding.tvAreaTitle.setTextColor(Color.parseColor(headerTxtColor));
        binding.tvAreaTitle.setStrokeColor(Color.parseColor(headerTxtBorderColor));

        // 配置背景
        GradientDrawable blueBg = GradientShapeBuilder.create()
                .solidColorHex(headerColor)
                .cornerRadius(99)
                .build();

        // Two nested pills: the outer llTitle gets the border colour and the inner container gets
        // the fill colour.
        GradientDrawable whiteBg = GradientShapeBuilder.create()
                .solidColorHex(headerBorderColor)
                .cornerRadius(99)
                .build();

        binding.llTitle.setBackground(whiteBg);
        binding.llTitleContainer.setBackground(blueBg);

        switch (group.getTitleType()) {
            case 0: // 无模块标题(只显示版块间隔)
                // INVISIBLE keeps the header's height in the layout, unlike GONE.
                binding.rlTitle.setVisibility(View.INVISIBLE);
                break;
            case 1: //矩形标题
                // Symmetric padding of 85 scaled units; with an AutoLayout scale of 1.5 that is
                // 127 px on each side after the int cast.
                binding.llTitleContainer.setPadding((int) (AutoLayout.getScale() * 85f), 0,
                        (int) (AutoLayout.getScale() * 85f),0);
                binding.ivTitle.setVisibility(View.GONE);
                binding.tvAreaTitle.setStrokeText(formatTitle(group.getTitle()));
                break;
            case 2: //异形标题
            case 3: // 圆形标题
                binding.ivTitle.setVisibility(View.VISIBLE);
                binding.tvAreaTitle.setStrokeText(formatTitle(group.getTitle()));
                float rightMargin = AutoLayout.getScale() * 67f;
                // The left space is 35 plus the 67 used on the right, leaving room for the icon;
                // at scale 1.0 the padding is 102 left and 67 right.
                float paddingTxt = AutoLayout.getScale() * (35f + 67f);
                binding.llTitleContainer.setPadding((int) (paddingTxt), 0,(int) (rightMargin),
                        0);
                // These styles drop the outer border pill, leaving only the inner fill.
                binding.llTitle.setBackground(null);
                ShopImageLoader.loadImageWithResId(binding.ivTitle, headerIcon,
                        R.drawable.eshop_ic_icon_header);
                break;
            // Type 4 and unknown types keep the icon visibility and padding that an earlier bind
            // of this view set.
            case 4:
            default:
                break;
        }
    }

    /**
     * Example: a 20-character title becomes a space, its first 15 characters and then "... ";
     * "Toys" becomes " Toys ". A null or empty title comes back unchanged. Length counts UTF-16
     * chars.
     */
    public final String formatTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            //控制在15个字符内
            final int maxLength = 15;
            if (title.length() > maxLength) {
                title = " " + title.substring(0, maxLength) + "... ";
            } else {
                // 添加空格
                title = " " + title + " ";
            }
        }
        return title;
    }

    /**
     * 开始播放动画
     */
    public void startAnimation() {
        if (isAnimating) {
            return;
        }
        isAnimating = true;

        // 获取可见范围
        RecyclerView.LayoutManager layoutManager = binding.rvGoods.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            isAnimating = false;
            return;
        }

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

        // Positions are read now, on the calling thread, so items scrolled in later are not
        // animated; with an empty list both are -1, the loop runs once and finds no view.
        int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
        int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();

        // The stepping and sleeping run on a worker thread, so the waits do not block drawing.
        ThreadManager.run(() -> animateVisibleItems(firstVisible, lastVisible, linearLayoutManager));

    }

    private void animateVisibleItems(int firstVisible, final int lastVisible,
                                   LinearLayoutManager linearLayoutManager) {
        try {
            // 从左到右逐个播放动画
            for (int i = firstVisible; i <= lastVisible; i++) {
                final int pos = i;
                // Each view is looked up when the posted task runs, so an item that left the
                // screen in the meantime gives null and is skipped.
                HandlerUtil.runOnUiThread(() -> {
                    View child = linearLayoutManager.findViewByPosition(pos);
                    if (child != null) {
                        jumpAnimate(child);
                    }
                });
                Thread.sleep(ANIM_STEP_DELAY); // 每个动画之间的延迟
            }
            // Waits out the last jump: 200 minus 100 leaves 100 ms. Example: positions 2 to 5
            // start at 0, 100, 200 and 300 ms, the last one ends at 500 ms, and isAnimating clears
            // at about that time.
            Thread.sleep(ANIM_DURATION > ANIM_STEP_DELAY ? (ANIM_DURATION - ANIM_STEP_DELAY) : 0);
        } catch (InterruptedException e) {
            // An interrupt is rethrown as an unchecked exception on the worker thread.
            throw new RuntimeException(e);
        }

        isAnimating = false;
    }

    /**
     * 播放单个item的跳动动画
     */
    private void jumpAnimate(View view) {
        AnimeUtil.INSTANCE.jumpAnime(view, ANIM_OFFSET, ANIM_DURATION);
    }

    /**
     * 获取Binding
     */
    public static EshopRecyclerItemCommonBinding getBinding(CommonGoodsView pView) {
        // Static accessor used by the anonymous touch listener in addTouchListener.
        return pView.binding;
    }

    /**
     * 初始化视图
     */
    public final void initView() {
        binding = EshopRecyclerItemCommonBinding.inflate(LayoutInflater.from(getContext()),
                this, true);
        // Children may draw outside this view's bounds, so jumping items are not cut off at its
        // edges.
        this.setClipChildren(false);
        setClipToPadding(false);

        // Registered once here rather than in setData, so rebinding does not stack listeners on
        // the list.
        addTouchListener();
    }


    public final void addTouchListener() {
        RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
            private float lastTouchX;
            private float lastTouchY;
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                int action = e.getAction();
                float x = e.getX();
                float y = e.getY();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // The start point is recorded only on ACTION_DOWN, so each MOVE is
                        // measured from where the finger went down, not from the previous move.
                        lastTouchX = x;
                        lastTouchY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 计算X轴和Y轴的滑动距离
                        float deltaX = x - lastTouchX;
                        float deltaY = y - lastTouchY;

                        // 判断滑动方向（X轴移动距离大于Y轴移动距离则为水平滑动）
                        boolean isHorizontalScroll = Math.abs(deltaX) > Math.abs(deltaY);

                        // 通知父容器是否需要拦截触摸事件
                        getBinding(CommonGoodsView.this).alGroup.getParent()
                                .requestDisallowInterceptTouchEvent(isHorizontalScroll);
                        break;
                }

                // 不拦截事件
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        };
        binding.rvGoods.addOnItemTouchListener(touchListener);
    }
}
