/*
 * Stand-in for the Small plugin entry point type (another module): a type only.
 */
package com.yy.android.small.pluginbase

interface IPluginEntryPoint
