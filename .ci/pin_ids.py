#!/usr/bin/env python3
"""Writes res/values/public.xml (and res/values/ids.xml) so that every resource res/ defines keeps
the id its R class gives (src/main/java/com/brabelio/*/R.java share one id space).
Run it after adding a resource: python3 .ci/pin_ids.py"""
import glob, os, re, sys
from xml.etree import ElementTree

top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
ids = {}
for path in sorted(glob.glob(os.path.join(top, 'src/main/java/com/brabelio/*/R.java'))):
    kind = None
    for line in open(path, encoding='utf-8'):
        m = re.search(r'class (\w+)', line)
        if m and m.group(1) != 'R':
            kind = m.group(1)
        m = re.search(r'(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m and kind not in ('styleable', None):
            ids.setdefault((kind, m.group(1)), int(m.group(2), 0))

VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr',
              'array': 'array', 'string-array': 'array', 'integer-array': 'array', 'bool': 'bool', 'integer': 'integer'}
defined = set()
id_names = set()
res = os.path.join(top, 'res')
for folder in sorted(os.listdir(res)):
    kind = folder.split('-')[0]
    for path in sorted(glob.glob(os.path.join(res, folder, '*'))):
        name = os.path.basename(path).split('.')[0]
        if kind != 'values':
            defined.add((kind, name))
        if path.endswith('.xml'):
            text = open(path, encoding='utf-8').read()
            id_names.update(re.findall(r'@\+id/(\w+)', text))
            if kind == 'values' and os.path.basename(path) not in ('public.xml', 'ids.xml'):
                for el in ElementTree.fromstring(text).iter():
                    n = el.get('name')
                    if el.tag == 'item' and el.get('type'):
                        defined.add((el.get('type'), n))
                    elif el.tag in VALUE_TAGS and n and not n.startswith('android:'):
                        defined.add((VALUE_TAGS[el.tag], n))
for n in id_names:
    defined.add(('id', n))
missing = sorted(k for k in defined if k not in ids)
if missing:
    sys.exit('not in any R class: %s' % ', '.join('%s/%s' % k for k in missing))
with open(os.path.join(res, 'values', 'ids.xml'), 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for n in sorted(id_names):
        out.write('    <item type="id" name="%s"/>\n' % n)
    out.write('</resources>\n')
with open(os.path.join(res, 'values', 'public.xml'), 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, n in sorted(defined, key=lambda k: ids[k]):
        out.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, n, ids[(kind, n)]))
    out.write('</resources>\n')
