// Stand-in for Samsung's in-app purchase library, which no registry serves: see Plasma.
package com.samsungapps.plasma;

public class ItemInformation {
}
