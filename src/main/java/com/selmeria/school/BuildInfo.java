/*
 * Empty class that only carries the data binding build annotation.
 */
package com.selmeria.school;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class BuildInfo {
}
