/*
 * An empty view model subclass that adds nothing to BaseViewModel.
 */
package com.raldador.ttjz.ui.asset

import com.raldador.ttjz.base.BaseViewModel

class AssetVM : BaseViewModel()
