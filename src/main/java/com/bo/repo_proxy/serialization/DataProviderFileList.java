/*
 * Typed ArrayList of DataProviderFile entries that adds no behavior.
 */
package com.bo.repo_proxy.serialization;

import java.util.ArrayList;

public class DataProviderFileList extends ArrayList<DataProviderFile> {
}
