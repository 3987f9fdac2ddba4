// Stand-in for the Baidu trace SDK's TransportMode: how the tracked entity moves.
package com.baidu.trace.model;

public enum TransportMode { driving }
