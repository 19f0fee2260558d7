#!/usr/bin/env python3
"""Joins files of src/main/java to the build: compiles the build's files plus the ones asked for, drops each
file with a compile error and every file that needs a dropped one (import graph), and compiles again until
green; then removes the files that compiled from excluded-sources.txt (the list only shrinks).

  python3 tools/join.py [PATH ...]      try these excluded files or folders (relative to src/main/java or the
                                        project); none: try every excluded file
  --build-dir DIR   Maven build directory (default target/join), so that several joins can run side by side
  --dry-run         report only; leave excluded-sources.txt as it is
The errors of the files that stay out are written to BUILD_DIR/join-errors.txt.
"""
import argparse, collections, os, re, subprocess, sys

TOP = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(TOP, 'src/main/java')
LIST = os.path.join(TOP, 'excluded-sources.txt')
ERR = re.compile(r'^\[ERROR\] (?:file://)?\S*?/included-sources/(\S+?\.(?:kt|java)):(?:\[?(\d+))?[,:]?\S*\s*(.*)$')


def all_sources():
    out = []
    for base, prefix in ((SRC, ''), (os.path.join(TOP, 'stubs'), 'stubs/')):
        for root, _, files in os.walk(base):
            for f in files:
                if f.endswith(('.kt', '.java')):
                    out.append(prefix + os.path.relpath(os.path.join(root, f), base))
    return sorted(out)


def path_of(f):
    return os.path.join(TOP, f) if f.startswith('stubs/') else os.path.join(SRC, f)


def read_list():
    if not os.path.exists(LIST):
        return []
    return [l.strip() for l in open(LIST) if l.strip() and not l.startswith('#')]


def declarations(files):
    """package and top-level names of each file, and the index (package, name) -> files"""
    pkg_of, names_of, imports_of, index = {}, {}, {}, collections.defaultdict(set)
    decl = re.compile(r'^(?:(?:public|private|internal|protected|abstract|open|sealed|data|enum|inline|value|annotation|'
                      r'final|static|fun|suspend|operator|infix|tailrec|external|const|inner|expect|actual)\s+)*'
                      r'(?:class|interface|object|fun|val|var|typealias|enum class|@interface|record)\s+'
                      r'(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(`?\w+`?)', re.M)
    for f in files:
        text = open(path_of(f), encoding='utf-8', errors='replace').read()
        m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
        pkg = m.group(1) if m else ''
        names = set(n.strip('`') for n in decl.findall(text))
        names.add(os.path.splitext(os.path.basename(f))[0])
        pkg_of[f], names_of[f] = pkg, names
        imports_of[f] = (re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)(\.\*)?', text, re.M), set(re.findall(r'\w+', text)))
        for n in names:
            index[(pkg, n)].add(f)
    return pkg_of, names_of, imports_of, index


def dependents(files, dropped, graph_data):
    """files that need a dropped one, transitively"""
    pkg_of, names_of, imports_of, index = graph_data
    by_pkg = collections.defaultdict(set)
    for (p, n), fs in index.items():
        by_pkg[p] |= fs
    needs = collections.defaultdict(set)   # file -> files it needs
    for f in files:
        imports, tokens = imports_of[f]
        for imp, star in imports:
            if star:
                needs[f] |= set(x for x in by_pkg.get(imp, ()) if names_of[x] & tokens)
            else:
                p, _, n = imp.rpartition('.')
                needs[f] |= index.get((p, n), set())
                q, _, o = p.rpartition('.')   # import of a member of a class
                needs[f] |= index.get((q, o), set())
        for x in by_pkg.get(pkg_of[f], ()):
            if x != f and names_of[x] & tokens:
                needs[f].add(x)
    users = collections.defaultdict(set)
    for f, ds in needs.items():
        for d in ds:
            users[d].add(f)
    out, todo = set(dropped), list(dropped)
    while todo:
        for u in users.get(todo.pop(), ()):
            if u not in out and u in files:
                out.add(u)
                todo.append(u)
    return out


def compile_once(build_dir, excluded):
    os.makedirs(build_dir, exist_ok=True)
    lst = os.path.join(build_dir, 'join-excluded.txt')
    with open(lst, 'w') as fh:
        fh.write('\n'.join(sorted(excluded)) + '\n')
    cmd = ['mvn', '-B', '-o', '-q', 'compile', '-Dmaven.test.skip=true', '-Dbuild.dir=' + build_dir,
           '-Dandroid.excludedSources=' + lst]
    p = subprocess.run(cmd, cwd=TOP, capture_output=True, text=True)
    errors = collections.defaultdict(list)
    for line in p.stdout.splitlines():
        m = ERR.match(line)
        if m:
            errors[m.group(1)].append((m.group(2) or '?') + ': ' + m.group(3))
    if p.returncode != 0 and not errors:
        sys.stderr.write(p.stdout[-4000:] + p.stderr[-2000:])
        sys.exit('build failed without file errors')
    return errors


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('paths', nargs='*')
    ap.add_argument('--build-dir', default=os.path.join(TOP, 'target/join'))
    ap.add_argument('--dry-run', action='store_true')
    a = ap.parse_args()
    sources = all_sources()
    excluded = set(read_list())
    if a.paths:
        want = set()
        for p in a.paths:
            if os.path.exists(p):
                p = os.path.relpath(os.path.abspath(p), SRC)
                p = p[len('../../../'):] if p.startswith('../../../stubs') else p
            want |= set(f for f in excluded if f == p or f.startswith(p.rstrip('/') + '/'))
    else:
        want = set(excluded)
    trying = set(want)
    graph = declarations(sources)
    all_errors = {}
    for rnd in range(1, 30):
        current_excluded = excluded - trying
        errors = compile_once(a.build_dir, current_excluded)
        if not errors:
            break
        all_errors.update(errors)
        bad = set(errors)
        stuck = bad - trying
        if stuck:
            print('files already in the build fail:', *sorted(stuck)[:20], sep='\n  ')
            for f in sorted(stuck)[:20]:
                print(f, *errors[f][:5], sep='\n    ')
            sys.exit(1)
        dropped = dependents(set(sources) - current_excluded, bad, graph) & trying
        print(f'round {rnd}: {len(bad)} files with errors, {len(dropped)} dropped with their users; '
              f'{len(trying) - len(dropped)} still trying', flush=True)
        trying -= dropped
    joined = sorted(trying)
    with open(os.path.join(a.build_dir, 'join-errors.txt'), 'w') as fh:
        for f in sorted(want - trying):
            fh.write(f + '\n' + ''.join('    ' + e + '\n' for e in all_errors.get(f, ['(needs a file that stays out)'])))
    print(f'{len(joined)} of {len(want)} files join; errors of the rest in {a.build_dir}/join-errors.txt')
    if not a.dry_run and joined:
        keep = [l for l in read_list() if l not in trying]
        with open(LIST, 'w') as fh:
            fh.write('\n'.join(keep) + ('\n' if keep else ''))


if __name__ == '__main__':
    main()
