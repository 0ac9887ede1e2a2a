import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Copies the source roots (src/main/java and stubs/java) into one generated root for kotlinc and javac,
 * leaving out the first-commit files that src/build/outside-build.txt lists (README says why each is out).
 * Usage: java Sources.java OUT LIST ROOT...
 */
public class Sources {
  public static void main(String[] a) throws IOException {
    Path out = Paths.get(a[0]);
    Set<String> skip = Files.readAllLines(Paths.get(a[1])).stream().map(String::trim)
        .filter(l -> !l.isEmpty() && !l.startsWith("#")).collect(Collectors.toSet());
    if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) {
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
    int n = 0;
    for (int i = 2; i < a.length; i++) {
      Path root = Paths.get(a[i]);
      if (!Files.isDirectory(root)) continue;
      try (Stream<Path> s = Files.walk(root)) {
        for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          String rel = root.relativize(p).toString().replace('\\', '/');
          if (skip.contains(rel)) continue;
          Path dst = out.resolve(rel);
          Files.createDirectories(dst.getParent());
          Files.copy(p, dst);
          n++;
        }
      }
    }
    System.out.println("Sources: " + n + " files into " + out + ", " + skip.size() + " left out");
  }
}
