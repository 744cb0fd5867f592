/*
 * List of attribute names, which SessionFacade fills in ORDER BY NAME order.
 */
package com.bo.repo_proxy.serialization;

import java.util.ArrayList;

public class CustomMappedAttributeList extends ArrayList<String> {
}
