// Stand-in for the GDT ad SDK (no registry serves it): see README.md.
package com.qq.e.comm.util;

public enum VideoAdValidity {
    VALID, SHOWED, OVERDUE
}
