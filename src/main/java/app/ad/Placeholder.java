/*
 * Empty package-private class with no members.
 */
package app.ad;

class Placeholder {
}
