/*
 * Scroll listener that starts the first fully visible video item once a RecyclerView comes to rest
 * after moving, and records the progress of the one played before. onScrolled keeps the visible
 * position range current and flags a pending play whenever there was movement.
 * onScrollStateChanged acts on that flag only when the state becomes idle, so one fling leads to a
 * single selection. refresh runs the same two steps on demand, and playingView is the state shared
 * between selections.
 */
package com.ralbetec.jalnoren.eshop.detail.manger;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.eshop.view.widget.VideoItemView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class VideoAutoPlayListener extends RecyclerView.OnScrollListener {
    private int firstVisible;
    private int lastVisible;
    private int visibleCount;
    /**
     * Set by any nonzero scroll delta and cleared after the selection made at idle.
     */
    private boolean pendingPlay;
    /**
     * The last view started; it is kept when a later selection finds nothing, until
     * resetPlayingView clears it.
     */
    private VideoItemView playingView;

    @Override
    public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE && pendingPlay) {
            updatePlayingView(recyclerView);
            pendingPlay = false;
        }
    }

    @Override
    public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        updateVisibleRange(recyclerView);
        if (Math.abs(dx) > 0 || Math.abs(dy) > 0) {
            pendingPlay = true;
        }
    }

    /**
     * 更新可见区域
     */
    private void updateVisibleRange(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // With any other layout manager the previous range stays untouched.
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) manager;
            firstVisible = llm.findFirstVisibleItemPosition();
            lastVisible = llm.findLastVisibleItemPosition();
            // Example: positions 2..4 give a count of 3, so updatePlayingView looks at children 0
            // to 2. With nothing visible both positions are -1 and the count is 1.
            visibleCount = firstVisible == lastVisible ? 1 : lastVisible - firstVisible + 1;
        }
    }

    /**
     * 更新正在播放的 VideoItemView
     */
    private void updatePlayingView(RecyclerView recyclerView) {
        if (playingView != null) {
            playingView.recordPlayProgress(false);
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Walks the attached children by index from 0 to visibleCount − 1. It picks the first
        // VideoItemView whose local visible rect spans its whole height, so nothing is clipped at
        // the top or bottom. The search stops once that view has been started.
        for (int i = 0; i < visibleCount; i++) {
            if (layoutManager != null && layoutManager.getChildAt(i) != null) {
                View child = layoutManager.getChildAt(i);
                if (child instanceof VideoItemView) {
                    Rect rect = new Rect();
                    child.getLocalVisibleRect(rect);

                    int height = child.getHeight();
                    if (rect.top == 0 && rect.bottom == height) {
                        playingView = (VideoItemView) child;
                        playingView.clickPlayButton();
                        return;
                    }
                }
            }
        }

        // Reached only when no child qualified; the earlier view is recorded again but remains
        // playingView.
        if (playingView != null) {
            playingView.recordPlayProgress(false);
        }
    }

    private void schedulePlay(final VideoItemView itemView) {
        try {
            if (disposable != null) disposable.dispose();
            Observable
                    .interval(500, TimeUnit.MILLISECONDS)
                    .takeLast(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(@NotNull Disposable disposable) {
                            VideoAutoPlayListener.this.disposable = disposable;
                        }

                        @Override
                        public void onNext(@NotNull Long aLong) {
                            if (itemView != null) {
                                itemView.clickPlayButton();
                            }
                        }

                        @Override
                        public void onError(@NotNull Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Drops the reference so the next selection starts without recording progress on the old view.
     */
    public void resetPlayingView() {
        playingView = null;
    }

    private Disposable disposable;

    public VideoItemView getPlayingView() {
        return playingView;
    }

    /**
     * Selects a view without waiting for a scroll, using a freshly computed range.
     */
    public void refresh(RecyclerView recyclerView) {
        updateVisibleRange(
                recyclerView
        );
        updatePlayingView(
                recyclerView
        );
    }
}
