/*
 * An empty singleton with no members, declared in the helper package.
 */
package com.raldador.ttjz.ui.auto.helper

object AutoAccountAnalyzeHelper
