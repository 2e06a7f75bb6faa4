package com.bm.bmbusiness.widget;

/**
 * 确认OR取消 Dialog里的动作
 *
 */
public abstract class DialogActionAbstract {

    /**左侧按钮的动作*/
    public abstract  void leftAction(YesOrNODialog dialog);

    /**右侧按钮的动作*/
    public abstract  void rightAction(YesOrNODialog dialog);
}
