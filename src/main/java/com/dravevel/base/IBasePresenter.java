/*
 * Marker type of the presenters that base.BaseActivity holds.
 */
package com.dravevel.base;

public interface IBasePresenter {
}
