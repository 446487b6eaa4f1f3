// Stand-in for the Huawei secure SDK (com.huawei.secure.android.common.xml, not served): an XML pull-parser factory with DOCTYPE processing off.
package com.huawei.secure.android.common.xml;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class XmlPullParserFactorySecurity {
    private XmlPullParserFactorySecurity() {
    }

    public static XmlPullParserFactory getInstance() {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setFeature("http://xmlpull.org/v1/doc/features.html#process-docdecl", false);
            return factory;
        } catch (XmlPullParserException e) {
            return null;
        }
    }
}
