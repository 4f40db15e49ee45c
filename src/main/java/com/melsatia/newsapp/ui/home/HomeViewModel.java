package com.melsatia.newsapp.ui.home;

import androidx.lifecycle.ViewModel;

/**
 * The home screen's ViewModel. The country list is kept by HomeFragment itself.
 */
public class HomeViewModel extends ViewModel {
}
