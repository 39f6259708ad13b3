/*
 * Switches a placeholder view between loading, empty, error and content states; triggerError takes
 * either a numeric id or literal text.
 */
package com.privetix.common.common.widget.viewinterface;

/**
 * desc   : 占位布局的状态切换
 */
public interface PlaceHolderView {
    void triggerEmpty();

    void triggerNetError();

    void triggerError(int message);

    void triggerError(String message);

    void triggerEmptyText(String message);

    void triggerLoading();

    void triggerOk();

    void triggerOkOrEmpty(boolean isOk);
}
