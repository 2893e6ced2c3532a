package com.lorreria.ailian.widget.refresh.constant;

/**
 * 列表页记录当前发起的是哪种加载：下拉刷新（Refreshing）还是上拉加载更多（Loading），
 * 请求结束时据此调用 finishRefresh 或 finishLoadMore
 */
public enum RefreshState {
    Refreshing,
    Loading
}
